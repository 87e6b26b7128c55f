/*
 * Holds one agreement record, with every field nullable; the raw content value stays internal.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class Agreement(
  val agreementId: String?,
  val url: String?,
  internal val cmsValue: String?,
  val needsApproval: Boolean?,
  val customerId: String?
){
  /**
   * Read-only public view of the internal cmsValue.
   */
  val contentServiceValue: String?
    get() = cmsValue
}
