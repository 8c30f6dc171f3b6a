#!/usr/bin/env bash
# Builds R and the resource apk with Debian's aapt: unpacks the support library AARs that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes, and
# tells Robolectric where the resources are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
# Robolectric's own AARs (androidx.test) only go on the test class path.
for aar in "$t"/aar-test/*.aar; do
  unzip -p "$aar" classes.jar > "$t/aar-test.jar" && unzip -qo "$t/aar-test.jar" -d "$t/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/search_ipad_deng.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/search_ipad_deng.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dw.search_ipad_deng
PROPS
