/*
 * Carries the state of a paused call to SimRegistrationServiceImpl.getSimRegistrationStatus,
 * including the stored result, a label and saved fields, and resumes it by calling that method
 * again with this object.
 */
package se.obrotra.refillsdk.modules.simregistration.service;

import u6.d_2;

import w6.c_2;

public final class SimRegistrationStatusContinuation extends c_2 {
   public SimRegistrationServiceImpl cachedService;
   public String phoneNumber;
   public Object result;
   /**
    * Its top bit is set on each resume; for example, 1 becomes 0x80000001.
    */
   public int label;
   public final SimRegistrationServiceImpl serviceImpl;

   public SimRegistrationStatusContinuation(SimRegistrationServiceImpl serviceImpl, d_2 completion) {
      super(completion);
      this.serviceImpl = serviceImpl;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the continuation as resumed before re-entering the suspend function
      this.label |= 0x80000000;
      return serviceImpl.getSimRegistrationStatus(null, this);
   }
}
