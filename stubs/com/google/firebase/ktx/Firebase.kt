// Stand-in for Firebase's Kotlin entry point com.google.firebase.ktx.Firebase: the object that the
// stand-ins' ktx accessors (Firebase.analytics, Firebase.dynamicLinks) extend.
package com.google.firebase.ktx

object Firebase
