// Stand-in for the data-binding mapper of the Mojito library (net.mikaelzero.mojito, not served), which
// the app's module mappers list among their dependencies. This stand-in viewer has no data-binding
// layouts, so its mapper maps none.
package net.mikaelzero.mojito

import androidx.databinding.MergedDataBinderMapper

class DataBinderMapperImpl : MergedDataBinderMapper()
