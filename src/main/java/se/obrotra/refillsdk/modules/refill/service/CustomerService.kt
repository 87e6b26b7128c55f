package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;

import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable;

public interface CustomerService {
    /**
     * Allows validating the students provided student id(studentIdentity).
     *
     * @param studentIdentity The identity to validate.
     * @param completion Future returning the result of the operation.
     */
    Object validateStudent(String studentIdentity, d_2 completion);

    /**
     * Fetches the owning [Customer] object from the API and returns it as a webresult.
     */
    Object getCustomer(String orgQualifier, d_2 completion);

    /**
     * Removes the customer with the given id; the result is delivered through the completion.
     */
    Object deleteCustomer(String customerId, d_2 completion);

    /**
     * Updates an existing customer
     *
     * @param customer Customer object
     */
    Object updateCustomer(CustomerMutable customer, d_2 completion);
}
