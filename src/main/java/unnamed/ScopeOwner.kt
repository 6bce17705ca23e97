package unnamed

/** Owner of a scope in ScopeRegistry (a screen): the key of its scope, kept across re-creation. */
interface ScopeOwner {
    fun getScopeId(): String
}
