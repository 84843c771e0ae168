// Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize, not served): marks an
// activity whose density is not adapted for it; such an activity calls AutoSize itself when it wants.
package me.jessyan.autosize.internal

interface CancelAdapt
