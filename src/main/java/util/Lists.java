package util;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class Lists {
    private Lists() {
    }

    /** Runs [action] on each element of a copy of [list], so the action may change the list. */
    public static void visitAll(List list, Function1 action) {
        for (Object element : new ArrayList(list)) {
            action.invoke(element);
        }
    }
}
