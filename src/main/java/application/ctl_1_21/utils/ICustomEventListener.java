/*
 * One-method callback; CPlayService passes it the saved game or null.
 */
package application.ctl_1_21.utils;

public interface ICustomEventListener {
    void call(Object oData);
}
