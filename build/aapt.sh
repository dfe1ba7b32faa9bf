#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs that build-classpath listed, puts their
# classes on the class paths, links all resources with Debian's aapt 1 into target/resources.ap_,
# generates the libraries' R classes and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aars; GEN=$T/generated-sources/r
rm -rf "$A" "$GEN"
mkdir -p "$A/ids/values" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
main=":$(cat $T/aars-main.txt):"
IFS=: read -ra ALL < $T/aars-all.txt || true
res=(); pkgs=()
for aar in "${ALL[@]}"; do
  d=$A/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/test-classes
  [[ "$main" == *":$aar:"* ]] && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ "$out" = $T/classes ] || continue
  if [ -d "$d/res" ]; then
    # AAR values are written for aapt2; aapt 1 wants <item type="id"> and no format on android: attrs.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.cardview keeps its committed R.java (its attrs can't be pinned in aapt 1).
    [ "$p" = androidx.cardview ] || pkgs+=("$p")
  fi
done
# aapt 1 can't resolve a forward @id/ in a layout: declare every @+id up front.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$A"/*/res --include='*.xml' | sort -u |
    sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$A/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -S "$A/ids" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The committed R.java is the app's R.
rm "$GEN/com/example/abv_metall/R.java"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.abv_metall
PROPS
