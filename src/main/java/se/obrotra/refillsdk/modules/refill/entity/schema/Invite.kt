/*
 * Immutable value holding one invite code, with generated equality and copy.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class Invite(
    val inviteCode: String
)
