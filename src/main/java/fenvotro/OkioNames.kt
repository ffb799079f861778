// The short names under which the Okio copies use Okio's public classes.
package fenvotro

typealias BufferedSource = okio.Buffer
