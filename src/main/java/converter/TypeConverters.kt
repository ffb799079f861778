package converter

/**
 * The type under which the Room insertion adapters read a DAO's converter field. The DAOs hold a
 * [ConverterHolder] there; the conversions themselves are static members of [ConverterHolder].
 */
open class TypeConverters
