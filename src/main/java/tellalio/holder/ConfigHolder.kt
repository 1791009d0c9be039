package tellalio.holder

/**
 * Whoever handed the SDK its current config (the host app's provider adapter).
 */
interface ConfigHolder
