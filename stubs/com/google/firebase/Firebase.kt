// Stands in for the Firebase SDK's entry object (receiver of the analytics extension).
package com.google.firebase

object Firebase
