package scopestate

/** The state that every fragment scope of one activity shares (fragmentscopedi.FragmentScopeComponent). */
class ScopeState
