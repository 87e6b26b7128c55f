/*
 * Models a catalog as a tree in which groups nest further groups and products hang off the catalog
 * or any group. Each lookup flattens the tree again through Group's recursive methods, then
 * searches it in order and returns the first match.
 */
package se.obrotra.refillsdk.modules.product.entity

data class Catalog(
    val id: String?,
    val name: String?,
    val order: Int?,
    val type: String?,
    val groups: List<Group>?,
    val products: List<Product>?,
    val properties: ContentProperties?
) {

    /**
     * Only the string "true" counts; a null properties or default gives false.
     */
    val isDefault: Boolean
        get() = properties?.default == "true"

    /**
     * Pre-order depth-first: A(B(C)), D yields A, B, C, D.
     */
    fun getAllGroups(): List<Group> = mutableListOf<Group>().apply {
        if (!groups.isNullOrEmpty()) {
            for (group in groups) {
                add(group)
                addAll(group.getAllGroups())
            }
        }
    }

    /**
     * Products from nested groups come before the catalog's direct products, and duplicates are
     * kept.
     */
    fun getAllProducts(): List<Product> = mutableListOf<Product>().apply {
        if (!groups.isNullOrEmpty()) addAll(groups.flatMap { it.getAllProducts() })
        if (!products.isNullOrEmpty()) addAll(products)
    }

    fun getGroupById(id: String): Group? = getAllGroups().find { it.id == id }

    fun getProductById(id: String): Product? = getAllProducts().find { it.id == id }

    fun getProductByReference(reference: String): Product? = getAllProducts().find { it.reference == reference }
}
