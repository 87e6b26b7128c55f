package core;

import kotlin.Unit;

/**
 * The result of a callback that has none (kotlin's Unit).
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {}
}
