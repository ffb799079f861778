package hc

import java.security.MessageDigest

/**
 * The checksum that the backend asks beside device ids and models: SHA-256, in lower-case hex.
 */
fun String.hash(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
