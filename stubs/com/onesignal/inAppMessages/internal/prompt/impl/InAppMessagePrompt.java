// Stands in for the OneSignal SDK's in-app message prompt type (only held, never used, by the app).
package com.onesignal.inAppMessages.internal.prompt.impl;

public abstract class InAppMessagePrompt {
}
