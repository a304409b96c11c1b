/*
 * Adds one integer constant, zero, to those inherited from shared.BaseConstants.
 */
package app.accounts;

public class AccountConstants extends shared.BaseConstants {

    public static final int NONE = 0;

}
