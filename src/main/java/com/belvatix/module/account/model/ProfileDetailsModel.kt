/*
 * Holds one editable profile row; old starts as text, new unset.
 */
package com.belvatix.module.account.model

data class ProfileDetailsModel(val icon: Int , val title:String ,val fieldName:String ,
                               var text:String = "",var old: Any = text,var new: Any? = null)
