package unnamed

/**
 * Release of a component kept in its screen's scope: the component is disposed (Startable.start
 * ends its work) when the scope goes.
 */
object SingletonScope : (Startable) -> Unit {
    override fun invoke(component: Startable) {
        component.start()
    }
}
