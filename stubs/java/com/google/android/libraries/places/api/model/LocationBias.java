// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// The area that autocomplete results are ranked towards.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
