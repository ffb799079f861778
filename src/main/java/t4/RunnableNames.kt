// The short name under which androidx/room/d_2.kt catches the Facebook SDK's error type.
package t4

typealias k0_2 = com.facebook.FacebookException
