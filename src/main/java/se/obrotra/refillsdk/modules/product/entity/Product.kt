/*
 * An item whose equality and hash depend only on reference, so id, name and other fields are
 * ignored.
 */
package se.obrotra.refillsdk.modules.product.entity

data class Product(
    val id: String?,
    val name: String?,
    val order: Int?,
    val reference: String?,
    val type: String?,
    val properties: ContentProperties?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Product::class.java) return false
        if (reference != (other as Product).reference) return false
        return true
    }

    /**
     * A null reference hashes to 0.
     */
    override fun hashCode(): Int = reference.hashCode()
}
