package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel

/**
 * Loads the membership card privacy policy into the repository: its text, and whether there is
 * one, which decides if a card without a number still shows a barcode.
 */
class MemberCardDataCoroutine(private val data: CardManagerViewModel) {
    suspend operator fun invoke() {
        val description = data.repo.fetchMemberCardPrivacyPolicy()
        data.repo.cardPrivacyPolicyDescription = description
        data.repo.hasPrivacyPolicy = !description.isNullOrBlank()
    }
}
