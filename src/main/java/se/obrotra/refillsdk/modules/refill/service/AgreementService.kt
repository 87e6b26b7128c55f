package se.obrotra.refillsdk.modules.refill.service;

import java.util.List;

import u6.d_2;

import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement;

/**
 * Both methods take a completion as their last argument and return an Object.
 */
public interface AgreementService {
    Object getAgreements(d_2 completion);
    Object approveAgreements(List<Agreement> agreements, d_2 completion);
}
