// Stand-in for the Facebook SDK's internal login request (a type only), used by androidx/room/d_2.kt.
package s5

class a0_2
