/*
 * Holds the log tag that also prefixes this package's argument keys.
 */
package app.menu

const val TAG = "FragmentMenu"
