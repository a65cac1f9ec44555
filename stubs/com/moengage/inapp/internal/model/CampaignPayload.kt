// Stand-in for the MoEngage in-app campaign payload (not served here).
package com.moengage.inapp.internal.model

class CampaignPayload(val campaignId: String)
