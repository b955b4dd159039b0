/*
 * Subclass of TypeToken that captures List<VersionInformation> for Gson; it keeps the loader it
 * receives.
 */
package com.ixlelor.licai.ui.more;

import com.ixlelor.licai.model.VersionInformation;
import com.google.gson.reflect.TypeToken;

import java.util.List;

 class VersionListType extends TypeToken<List<VersionInformation>> {

    final VersionInformationLoader loader;

    VersionListType(VersionInformationLoader this_) { loader = this_; }
}
