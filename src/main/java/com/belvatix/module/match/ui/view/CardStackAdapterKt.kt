package com.belvatix.module.match.ui.view
