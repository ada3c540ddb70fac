// Stand-in for kotlinx-collections-immutable's EndOfChain marker under the name persistent/Pair uses.
package brand

object Sentinel
