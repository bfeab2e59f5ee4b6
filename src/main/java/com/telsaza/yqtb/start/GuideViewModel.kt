/*
 * Builds the ordered list of guide screens for the diet flow. The order comes from the remote
 * config value "client.guide.diet" when that value is a list, and otherwise from the bundled asset
 * default_guide.json. Each name is matched to a fragment class, and unknown names are dropped.
 * Every fragment is created through the FragmentManager's factory and given a "burialId" argument.
 * The isPregnancy flag picks the id for some screens, and UserInfoManager.isGuideAnimal() picks an
 * alternative class for two of them.
 */
package com.telsaza.yqtb.start

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.telsaza.yqtb.start.diet.GuideBodilyFragment
import com.telsaza.yqtb.start.diet.GuideBodilyHopeFragment
import com.telsaza.yqtb.start.diet.GuideDanceStyleFragment
import com.telsaza.yqtb.start.diet.GuideDietPartAnimalFragment
import com.telsaza.yqtb.start.diet.GuideDietPartFragment
import com.telsaza.yqtb.start.diet.GuideExerciseTimeFragment
import com.telsaza.yqtb.start.diet.GuideGenderFragment
import com.telsaza.yqtb.start.diet.GuideLevelFragment
import com.telsaza.yqtb.start.diet.GuideWeightAnimalFragment
import com.telsaza.yqtb.start.diet.GuideWeightHopeFragment
import com.telsaza.yqtb.start.pregnancy.GuideBirthdayFragment
import com.telsaza.yqtb.start.pregnancy.GuideCycleFragment
import com.telsaza.yqtb.start.pregnancy.GuideExperienceFragment
import com.telsaza.yqtb.start.pregnancy.GuideHeightFragment
import com.telsaza.yqtb.start.pregnancy.GuideIllnessFragment
import com.telsaza.yqtb.start.pregnancy.GuidePeriodRegularFragment
import com.telsaza.yqtb.start.pregnancy.GuidePurposeFragment
import com.telsaza.yqtb.start.pregnancy.GuideQuestionFragment
import com.telsaza.yqtb.start.pregnancy.GuideReasonFragment
import com.telsaza.yqtb.start.pregnancy.GuideSexFragment
import com.telsaza.yqtb.start.pregnancy.GuideTimeFragment
import com.telsaza.yqtb.start.pregnancy.GuideTimetableFragment
import com.telsaza.yqtb.start.pregnancy.GuideWeightFragment
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GuideViewModel : BaseViewModel() {

    /**
     * Returns a fresh fragment for a config name, or null for any name not listed, so callers can
     * simply skip it. isPregnancy changes only the id for Birthday, Weight, Cycle and Gender. For
     * example, "GuideCycle" gets "0.11" when the flag is true and "1.11" when it is false.
     * getDietFragments always passes false, so those four screens get their 1.x ids there.
     */
    private fun getFragmentByName(
            fragmentManager: FragmentManager,
            name: String,
            isPregnancy: Boolean
    ): Fragment? {
        // Read once per call; it selects the class only for "GuideWeight" and "GuideDietPart", not
        // their ids.
        val guideAnimal = UserInfoManager.isGuideAnimal()
        // Names must match exactly, including case, or the result is null.
        return when (name) {
            "GuideSex" -> getFragment(
                    fragmentManager,
                    "0.9",
                    GuideSexFragment::class.java
            )
            "GuideBirthday" -> getFragment(
                    fragmentManager,
                    if (isPregnancy) "0.1" else "1.7",
                    GuideBirthdayFragment::class.java
            )
            "GuideHeight" -> getFragment(
                    fragmentManager,
                    "0.4",
                    GuideHeightFragment::class.java
            )
            "GuideWeightHope" -> getFragment(
                    fragmentManager,
                    "1.6",
                    GuideWeightHopeFragment::class.java
            )
            "GuideWeight" -> getFragment(
                    fragmentManager,
                    if (isPregnancy) "0.5" else "1.5",
                    if (guideAnimal)
                        GuideWeightAnimalFragment::class.java
                    else
                        GuideWeightFragment::class.java
            )
            "GuideCycle" -> getFragment(
                    fragmentManager,
                    if (isPregnancy) "0.11" else "1.11",
                    GuideCycleFragment::class.java
            )
            "GuidePeriod" -> getFragment(
                    fragmentManager,
                    "0.2",
                    GuidePeriodRegularFragment::class.java
            )
            "GuideReason" -> getFragment(
                    fragmentManager,
                    "0.3",
                    GuideReasonFragment::class.java
            )
            "GuideIllness" -> getFragment(
                    fragmentManager,
                    "0.7",
                    GuideIllnessFragment::class.java
            )
            "GuideExperience" -> getFragment(
                    fragmentManager,
                    "0.6",
                    GuideExperienceFragment::class.java
            )
            "GuideTimetable" -> getFragment(
                    fragmentManager,
                    "0.8",
                    GuideTimetableFragment::class.java
            )
            "GuideGender" -> getFragment(
                    fragmentManager,
                    if (isPregnancy) "0.13" else "1.13",
                    GuideGenderFragment::class.java
            )
            "GuideQuestion" -> getFragment(
                    fragmentManager,
                    "0.12",
                    GuideQuestionFragment::class.java
            )
            "GuideTime" -> getFragment(
                    fragmentManager,
                    "0.10",
                    GuideTimeFragment::class.java
            )
            "GuideDancePurpose" -> getFragment(
                    fragmentManager,
                    "0",
                    GuidePurposeFragment::class.java
            )
            "GuideBodilyHope" -> getFragment(
                    fragmentManager,
                    "1.3",
                    GuideBodilyHopeFragment::class.java
            )
            "GuideBodily" -> getFragment(
                    fragmentManager,
                    "1.2",
                    GuideBodilyFragment::class.java
            )
            "GuideDietPart" -> getFragment(
                    fragmentManager,
                    "1.4",
                    if (guideAnimal)
                        GuideDietPartAnimalFragment::class.java
                    else
                        GuideDietPartFragment::class.java
            )
            "GuideLevel" -> getFragment(
                    fragmentManager,
                    "1.8",
                    GuideLevelFragment::class.java
            )
            "GuideDanceStyle" -> getFragment(
                    fragmentManager,
                    "1.9",
                    GuideDanceStyleFragment::class.java
            )
            "GuideExerciseTime" -> getFragment(
                    fragmentManager,
                    "1.10",
                    GuideExerciseTimeFragment::class.java
            )
            else -> null
        }
    }

    /**
     * The list follows the config order. A repeated name yields two separate fragment instances,
     * and an empty or wholly unknown config returns an empty list.
     */
    fun getDietFragments(fragmentManager: FragmentManager): List<Fragment> {
        val fragmentList = arrayListOf<Fragment>()
        // The config value is untyped, and only a List is accepted. Any other type, or a missing
        // value, falls through to the bundled asset.
        val guideDiet = UserInfoManager.getInitConfig("client.guide.diet")
        if (guideDiet is List<*>) {
            guideDiet.forEach {
                // Entries are compared by their toString() form, so a non-string entry matches
                // only if it prints as a known name.
                val fragment = getFragmentByName(fragmentManager, it.toString(), false)
                fragment?.let { fm -> fragmentList.add(fm) }
            }
        } else {
            // If the asset has no entry for the key, configs is null and nothing is added.
            val configs = getLocalConfig("client.guide.diet")
            configs?.forEach {
                val fragment = getFragmentByName(fragmentManager, it, false)
                fragment?.let { fm -> fragmentList.add(fm) }
            }
        }
        return fragmentList
    }

    private fun getLocalConfig(key: String): List<String>? {
        // The asset is read and parsed again on each call; nothing is cached.
        val json = ResourceUtils.readAssets2String("default_guide.json")
        val configs: Map<String, List<String>> =
                GsonUtils.fromJson(json, object : TypeToken<Map<String, List<String>>>() {}.type)
        // Returns null when the key is absent from the parsed map.
        return configs[key]
    }

    /**
     * Going through fragmentManager.fragmentFactory respects any custom factory set on that
     * manager. The fragment is only created here and is not added to the manager; the caller must
     * do that.
     */
    private fun <T : Fragment> getFragment(
            fragmentManager: FragmentManager,
            burialId: String,
            cls: Class<T>
    ): Fragment {
        val fragment = fragmentManager.fragmentFactory.instantiate(
                cls.classLoader,
                cls.name
        )
        // This replaces any existing arguments, leaving "burialId" as the only entry.
        fragment.arguments = bundleOf("burialId" to burialId)
        return fragment
    }

}
