// Stand-in for the MoEngage in-app config meta (not served here).
package com.moengage.inapp.internal.model.configmeta

class InAppConfigMeta(val campaignId: String)
