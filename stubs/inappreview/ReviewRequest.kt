// Stand-in for Google Play In-App Review's request of a review flow (ReviewManager.requestReviewFlow):
// it only names the manager asked; ReviewTasks answers it (not available).
package inappreview

import review.ReviewClient

class ReviewRequest(val manager: ReviewClient)
