package shared;

/**
 * Common base of the app's constant holders.
 */
public class BaseConstants {
}
