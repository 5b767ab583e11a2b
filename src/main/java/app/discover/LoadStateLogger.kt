package app.discover

/**
 * Lazily built log text with the explore list's state when its view is created.
 */
class LoadStateLogger(private val fragment: ExploreFragment) : () -> Any {
    override fun invoke(): Any = "Explore:: onViewCreated: items: ${fragment.items.size}, isLoading: ${fragment.isLoading}"
}
