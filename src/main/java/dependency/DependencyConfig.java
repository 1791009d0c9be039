package dependency;

/** How a dependency is checked: a sticky one, once met, stays met. */
public final class DependencyConfig {
    public final boolean sticky;

    public DependencyConfig(boolean sticky) {
        this.sticky = sticky;
    }

    public static DependencyConfig build() {
        return new DependencyConfig(true);
    }
}
