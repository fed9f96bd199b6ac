#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths and
# runs Debian's aapt over the app's and their resources: R for the app and for each library
# package (but androidx.navigation.common, whose R is in src/main/java), and target/resources.ap_
# with the Robolectric config that reads it.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/unpacked $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

res_dirs=(-S src/main/res)
packages=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/unpacked/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d $out
    done
    [ $scope = main ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -n 1)
    [ "$package" = androidx.navigation.common ] || packages+=("$package")
    if [ -d "$dir"/res ]; then
      # aapt1 knows neither the <id name="x"/> shorthand nor android:lStar (API 31)
      find "$dir"/res -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
      res_dirs+=(-S "$dir"/res)
    fi
  done
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_dirs[@]}" "${assets[@]}" \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

# core reads ColorStateListItem_android_lStar at run time: give it lStar's index
find $t/generated-sources/r -name R.java -exec sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' {} +

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.talsatra.ElektraFireController
PROPS
