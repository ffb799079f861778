/*
 * Makes the keyboard package's key listener usable under the listener package name.
 */
package listener

typealias KeyActionListener = keyboard.KeyActionListener
