package se.obrotra.refillsdk.modules.product.config

/**
 * Configuration for the product module. Giving one in SdkConfig turns the module on; it has no
 * settings of its own.
 */
class ProductConfig
