package factory

/** A module mapping's value: the factory that makes a definition's instances. */
typealias BeanFactory = org.koin.core.instance.InstanceFactory<*>
