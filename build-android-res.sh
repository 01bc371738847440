#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR to target/aar/<groupId>.<artifactId>.aar.
#  1. unpack each AAR, unzip its classes.jar (and libs/*.jar) into target/classes
#  2. aapt2 -> target/generated-sources/r/**/R.java + target/resources.ap_
#  3. write com/android/tools/test_config.properties for Robolectric
# Needs: apt-get install aapt android-framework-res unzip   (this script installs nothing)
set -euo pipefail

BASE=$(cd "$(dirname "$0")" && pwd)
T="$BASE/target"
AARS="$T/aar"          # the .aar files (maven-dependency-plugin copy-dependencies)
LIBS="$T/aar-unpacked" # one folder per AAR
GEN="$T/generated-sources/r"
APK="$T/resources.ap_"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
# packages whose R the code imports besides the app's and the libraries'
OWN_PKGS="com.ralleria.printer.sdk common.res.library androidx.navigation.ui"
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
[ -d "$AARS" ] || { echo "$AARS missing: maven-dependency-plugin copy-aars did not run" >&2; exit 1; }
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt" >&2; exit 1; }

# 1. AAR classes -> target/classes (on the compile and the test class path)
mkdir -p "$T/classes"
rm -rf "$LIBS"; mkdir -p "$LIBS"
for aar in "$AARS"/*.aar; do
  d="$LIBS/$(basename "$aar" .aar)"; mkdir -p "$d"
  unzip -qqo "$aar" -d "$d"
done
rm -rf "$T/classes/META-INF/services"; mkdir -p "$T/classes/META-INF/services"
for jar in "$LIBS"/*/classes.jar "$LIBS"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  unzip -qqo "$jar" -x 'META-INF/services/*' -d "$T/classes" 2>/dev/null
  # a service list that several jars ship (SensorsData's modules) is joined, not overwritten
  for s in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null || true); do
    if [ "${s%/}" = "$s" ]; then { unzip -p "$jar" "$s"; echo; } >> "$T/classes/$s"; fi
  done
done
rm -f "$T/classes/module-info.class"   # would turn target/classes into a named module

# 2. resources: every library res dir + the app's; the app's last, so that it wins
libres=(); pkgs=($OWN_PKGS)
for dir in "$LIBS"/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] && libres+=("$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # library code reads its own R (AARs ship no R.class): generate one per package with resources
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$GEN" "$APK"; mkdir -p "$GEN"

FLAT="$T/aapt2-flat"; rm -rf "$FLAT"; mkdir -p "$FLAT"
overlays=(); i=0
for r in "${libres[@]}"; do
  i=$((i+1)); aapt2 compile --dir "$r" -o "$FLAT/lib$i.zip"; overlays+=(-R "$FLAT/lib$i.zip")
done
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
overlays+=(-R "$FLAT/app.zip")
aapt2 link --auto-add-overlay \
  --manifest "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" "${overlays[@]}" "${assets[@]}" \
  --java "$GEN" --extra-packages "$extra" \
  -o "$APK"

# 3. tell Robolectric where manifest and resource apk are (assets come from the apk)
cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=com.ralleria.printer
PROPS
echo "aapt2: $(find "$GEN" -name R.java | wc -l) R.java files, $APK"
