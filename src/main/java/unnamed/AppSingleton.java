/*
 * Holds one instance that is created eagerly when the class loads and handed out by getInstance.
 */
package unnamed;

public class AppSingleton {

    private AppSingleton() {
    }

    /**
     * The instance is built during class initialisation, so getInstance needs no locking and never
     * returns null.
     */
    private static AppSingleton instance = new AppSingleton();

    public static AppSingleton getInstance() {
        return instance;
    }

}
