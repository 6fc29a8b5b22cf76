package com.jalnoria.eber;

// Filters text as a device does. Robolectric's own shadow of Filter runs performFiltering on the
// calling (main) thread, where a filter that waits for a remote answer (the Places suggestions'
// Tasks.await) is refused; this shadow leaves Filter as it is: it filters on its worker thread and
// publishes on the main looper. A test that searches with such a filter names it in its @Config.

import android.widget.Filter;
import org.robolectric.annotation.Implements;

@Implements(Filter.class)
public class DeviceFilter {
}
