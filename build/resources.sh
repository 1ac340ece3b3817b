#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied to target/aar-files.
#  0. unpacks each AAR to target/aars/NAME/;
#  1. copies the compiled sources (src/main/java and stubs/, less pending-sources.txt) to target/sources;
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes, on the compile and test class paths;
#  3. links the app's and the AARs' resources with Debian's aapt against Android 10's framework-res.apk,
#     generating R for com.ixtenix.felis, app, each AAR's package and each source package that uses R
#     without an import, and the resource package target/resources.ap_;
#  4. writes the test config through which Robolectric finds the manifest and the resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

# 0. AARs
rm -rf "$target/aars" && mkdir -p "$target/aars"
for aar in "$target"/aar-files/*.aar; do
  unzip -qo "$aar" -d "$target/aars/$(basename "$aar" .aar)"
done

# 1. sources
rm -rf "$target/sources"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  find "$root" -type f \( -name '*.kt' -o -name '*.java' \) | sort | while read -r file; do
    if [ -f pending-sources.txt ] && grep -qxF "$file" pending-sources.txt; then continue; fi
    mkdir -p "$target/sources/$(dirname "$file")"
    cp "$file" "$target/sources/$file"
  done
done
mkdir -p "$target/sources/src/main/java" "$target/sources/stubs"

# 2. AAR classes
mkdir -p "$target/classes"
for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
done

# 3. resources. aapt (v1) rejects three things in the AARs' res, rewritten here: a format on an android:
#    attribute inside a declare-styleable, the <id> tag (it takes <item type="id">), and "@id/ references
#    to ids declared later. It also lacks
#    android:lStar (Android 12), which androidx.core's ColorStateListItem declares: it is dropped from the
#    styleable and the R field that androidx.core reads is given the index of the app's own lStar.
res_args=()
packages=(app)
for aar in "$target"/aars/*/; do
  manifest="$aar/AndroidManifest.xml"
  [ -f "$manifest" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  [ -d "$aar/res" ] || continue
  find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")/<attr \1/g' \
    -e 's/<id name=/<item type="id" name=/g' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  find "$aar/res" -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res_args+=(-S "$aar/res")
done
while read -r package; do packages+=("$package"); done < <(
  grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' "$target/sources" | while read -r file; do
    grep -qE '^import .*\.R;?$' "$file" || sed -n -E 's/^package ([A-Za-z0-9_.]+);?.*/\1/p' "$file" | head -1
  done)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com\.ixtenix\.felis$' | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *public static final int ColorStateListItem)_lStar( = [0-9]+;)$/&\n\1_android_lStar\2/' {} +

# 4. Robolectric's test config
config="$target/generated-test-resources/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.ixtenix.felis
EOF
