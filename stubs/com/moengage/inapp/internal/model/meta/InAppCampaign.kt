// Stand-in for the MoEngage in-app campaign meta (not served here).
package com.moengage.inapp.internal.model.meta

class CampaignMeta(val campaignId: String)

class InAppCampaign(val campaignMeta: CampaignMeta)
