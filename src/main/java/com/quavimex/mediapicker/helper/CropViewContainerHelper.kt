package com.quavimex.mediapicker.helper
