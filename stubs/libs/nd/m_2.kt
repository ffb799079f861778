// Stand-in for Retrofit's shrinker-merged callback that holds the call it reports for, used by androidx/room/d_2.kt.
package nd

class m_2(@JvmField val n: s_2<*>)
