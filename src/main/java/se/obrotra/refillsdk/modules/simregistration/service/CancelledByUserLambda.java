/*
 * Single-argument callable whose body ignores its input and returns a failure result with message
 * and description "Cancelled by user" and error type CANCELLED_BY_USER.
 */
package se.obrotra.refillsdk.modules.simregistration.service;

import d7.l_2;

import g5.d1_2;

import r6.w_2;

import se.obrotra.refillsdk.http.result.ErrorType;
import se.obrotra.refillsdk.http.result.Result;

import u6.d_2;

import w6.h_2;

public final class CancelledByUserLambda extends h_2 implements l_2 {

   public CancelledByUserLambda(d_2 completion) {
      super(1, completion);
   }

   @Override
   public final d_2 create(d_2 completion) {
      return new CancelledByUserLambda(completion);
   }

   /**
    * Creates a fresh instance bound to the given completion and runs its body at once, so each
    * call returns a new failure object.
    */
   @Override
   public final Object invoke(Object completion) {
      return new CancelledByUserLambda((d_2) completion).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      d1_2.u(result);
      return new Result.Failure("Cancelled by user", "Cancelled by user", null, ErrorType.CANCELLED_BY_USER);
   }
}
