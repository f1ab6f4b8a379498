package app.core

/**
 * One dependency of a component: injection 0 is direct and 2 deferred; type 2 asks for a set.
 */
interface ComponentDependency {
    val injection: Int
    val type: Int
    val component: Dependency<*>
}
