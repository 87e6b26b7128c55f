/*
 * One node of the catalog tree, with the same recursive flattening and lookups as Catalog. Catalog
 * delegates to these methods, so their ordering also decides catalog-level lookup results.
 */
package se.obrotra.refillsdk.modules.product.entity

data class Group(
    val id: String?,
    val name: String?,
    val order: Int?,
    val groups: List<Group>?,
    val products: List<Product>?,
    val properties: ContentProperties?
) {

    /**
     * Recursion stops at groups with null or empty groups, and the receiver itself is never
     * included.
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
     * Descendants' products come first, so lookups prefer a nested match over a direct one.
     */
    fun getAllProducts(): List<Product> = mutableListOf<Product>().apply {
        if (!groups.isNullOrEmpty()) {
            addAll(groups.flatMap { it.getAllProducts() })
        }
        if (!products.isNullOrEmpty()) {
            addAll(products)
        }
    }

    fun getGroupById(id: String): Group? = getAllGroups().find { it.id == id }

    fun getProductById(id: String): Product? = getAllProducts().find { it.id == id }

    fun getProductByReference(reference: String): Product? = getAllProducts().find { it.reference == reference }
}
